package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;

import java.util.Comparator;

/**
 *  Sort download lists by download time
 *
 */

final class AnnexEntityComparator  implements Comparator{

    /**
     * Sort download lists
     */
    public int compareByTime(AnnexEntity entity1,
                             AnnexEntity entity2)
    {
        // Entries with the same id compare equal; otherwise earlier time first.
        return entity1.getId() != entity2.getId()
                ? Long.compare(entity1.getTime(), entity2.getTime()) : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((AnnexEntity) o1, (AnnexEntity) o2);
    }
}
