/*
 * Maps an integer code to a mode: 2 gives END, and 0, 1 and every other code give NONE.
 */
package com.huawei.hedex.mobile.common.view;

public enum PositionMode {
    NONE,    
    END;
    
    static PositionMode fromCode(int code) {
        PositionMode ret = NONE;
        
        switch (code) {
            case 0:
                ret = NONE;
                break;
            case 1:
                ret = NONE;
                break;
            case 2:
                ret = END;
                break;
            default:
                ret = NONE;
                break;
        }
        
        return ret;
    }
}
