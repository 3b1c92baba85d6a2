/*
 * Fixed storage paths under the system cache directory. cacheDir holds DiskImageCache's image
 * files. downloadDir ends with a separator, and cacheDir does not.
 */
package com.huawei.hedex.mobile.module.image;

import com.huawei.hedex.mobile.common.utility.FileUtils;

public class ImagePaths
{
    
    public final static String storageRoot = FileUtils.getSystemCacheDirPath();
    
    public final static String cacheDir = storageRoot + "/HUAWEI/cache";
    
    public final static String downloadDir = storageRoot + "/HUAWEI/Down/";
}
