/*
 * Carries no fields; only typed argument of levelUpReport.
 */
package com.zendalia.service.entity;

import java.io.Serializable;

public class LevelUpParams implements Serializable {
}
