package com.jm.mochat.bean;

/**
 * 区级选项: only the element type of the province/city/district option lists that the address
 * screens declare; nothing reads or fills it.
 */
public class StateAreaBean {
}
