package com.huawei.hedex.mobile.enterprise.training.common.config;

/**
 * 环境配置
 * 
 */
enum Environment
{
    /**
     * statement: 测试服
     */
    TEST,
    /**
     * statement: 沙盒环境
     */
    TRIAL,
    /**
     * statement: 商用
     */
    PROD
}
