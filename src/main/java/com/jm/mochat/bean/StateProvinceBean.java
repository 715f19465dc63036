package com.jm.mochat.bean;

/**
 * 省级选项: only the element type of the province/city/district option lists that the address
 * screens declare; nothing reads or fills it.
 */
public class StateProvinceBean {
}
