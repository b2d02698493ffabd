/*
 * Tree node that adds a settable node type string to its parent class; each constructor only
 * forwards to the matching parent constructor.
 */
package com.prinonex.petrabytes.ui.dlis.util;

import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;

public class PB_Dlis_TreeNode extends PBIdentifiableNode {
    /**
     * Null until setNodeType is called.
     */
    private String nodeType;
    public PB_Dlis_TreeNode() {

    }
    public PB_Dlis_TreeNode(Object userObject) {
        super(userObject);
    }

    public PB_Dlis_TreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }
    
}
