package com.huawei.hedex.mobile.enterprise.training;

public final class R {
}
