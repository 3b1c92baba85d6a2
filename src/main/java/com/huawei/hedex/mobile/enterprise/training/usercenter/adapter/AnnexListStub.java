/*
 * Empty package-private class with no fields or methods.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

class AnnexListStub
{
}
