/* Stand-in for IndexLib (com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean), which no registry
 * serves: an item indexed by the pinyin of its target text (filled in by IndexBar.setmSourceDatas). */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private transient String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the item is indexed; items that are not keep their place at the top. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin sorts and groups the item. */
    public abstract String getTarget();
}
