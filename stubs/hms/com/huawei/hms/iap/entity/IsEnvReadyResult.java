// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.iap.entity;

/**
 * This result carries nothing, unlike the HMS result, which reports the account's return code and
 * country.
 */
public class IsEnvReadyResult {
}
