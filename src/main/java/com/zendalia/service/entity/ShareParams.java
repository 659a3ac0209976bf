/*
 * Carries no fields; only typed argument of share.
 */
package com.zendalia.service.entity;

import java.io.Serializable;

public class ShareParams implements Serializable {
}
