/*
 * Carries no fields; only typed argument of createRoleReport.
 */
package com.zendalia.service.entity;

import java.io.Serializable;

public class CreateRoleParams implements Serializable {
}
