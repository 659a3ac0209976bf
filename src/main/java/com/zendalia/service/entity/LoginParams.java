/*
 * Carries no fields; typed argument of exitReport and loginReport.
 */
package com.zendalia.service.entity;

import java.io.Serializable;

public class LoginParams implements Serializable {
}
