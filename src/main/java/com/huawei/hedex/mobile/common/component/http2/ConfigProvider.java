/*
 * One-method interface whose implementations hand back a Properties object for configuration
 * lookups.
 */
package com.huawei.hedex.mobile.common.component.http2;

import java.util.Properties;

/**
 * Supplies the properties HttpConfig reads.
 */
public interface ConfigProvider {
    Properties getProperties();
}
