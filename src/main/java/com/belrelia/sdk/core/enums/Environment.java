/*
 * The four deployment environments, from development to production.
 */
package com.belrelia.sdk.core.enums;

public enum Environment {
  DEVELOPMENT,
  QA,
  STAGING,
  PRODUCTION
}
