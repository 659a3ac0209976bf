// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
