/*
 * Holds two lists of BaseAttribute, the main attributes and the extra ones.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import java.util.List;

public class AttributeListEntity {
    public List<BaseAttribute> attributes;
    public List<BaseAttribute> extraAttributes;
}
