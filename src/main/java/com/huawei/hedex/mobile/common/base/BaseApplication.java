/*
 * Application base whose onCreate, after the framework's own setup, gathers device facts into
 * local values: the device model with spaces turned into underscores, the app's version name, an
 * "Android <release>" string, the network operator name, the network type through DeviceUtils, and
 * the SIM operator string. Each helper reads one system service or the package manager, using this
 * application as its context.
 */
package com.huawei.hedex.mobile.common.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.AnalyticsManager;
import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * 应用程序基类,所有的应用程序实现都继承于该类 override this class,and all over write method
 */
public class BaseApplication extends Application
{
    private final String logTag = BaseApplication.class.getSimpleName();

    /**
     * 获取网络类型信息
     * 
     * @return 网络类型信息
     */
    private AnalyticsManager getNetworkTypeInfo()
    {
        return DeviceUtils.getNetworkType(BaseApplication.this);
    }

    /**
     * 获取运营商代码
     * 
     * @return 运营商代码String
     */
    private String getSimOperatorCode()
    {
        String operatorString = "";
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telManager.getSimOperator();
        // A null operator string skips every comparison, since equals is called on it.
        if (null != simOperator)
        {
            // in china anyway
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007"))
            {
                operatorString = "CMCC"; // CMCC
            }
            else if (simOperator.equals("46001"))
            {
                operatorString = "CUCC"; // CUCC
            }
            else if (simOperator.equals("46003"))
            {
                operatorString = "CTCC"; // CTCC
            }
        }
        return simOperator;
    }

    /**
     * 获取运营商名称
     * 
     * @return 运营商名称String
     */
    private String getOperatorName()
    {
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String SimOrOperatorName = "";
        SimOrOperatorName = telManager.getSimOperatorName();
        SimOrOperatorName = telManager.getNetworkOperatorName();
        return SimOrOperatorName;
    }

    /**
     * 获取应用的版本名称
     * 
     * @return 版本名称
     */
    private String getAppVersionName()
    {
        PackageManager manager = this.getPackageManager();
        // The empty string is what callers get when the package manager cannot find this app's own
        // package; that exception is only logged.
        String appVersion = "";
        try
        {
            // Flag 0 asks for the basic package record, which already carries versionName.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            appVersion = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.exception(logTag, e);
        }
        return appVersion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate()
    {
        // 调用父类方法
        super.onCreate();

        String deviceType = Build.MODEL;
        String appVersionName = getAppVersionName();
        // A release string of "X" gives "Android X".
        String androidOSVersionName = "Android " + Build.VERSION.RELEASE;
        String operatorName = getOperatorName();
        getNetworkTypeInfo().getNetworkType();
        String OperatorCode = getSimOperatorCode();

        // Spaces become underscores, so a model "AB 12 C" becomes "AB_12_C"; Build.MODEL itself is
        // unchanged, since strings are immutable.
        deviceType = deviceType.replace(" ", "_");
    }
}
