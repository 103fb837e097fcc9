package com.belrelia.sdk.core.models;

import android.content.ContentValues;

/**
 * A model the SDK keeps in its database.
 */
public abstract class BaseModel {

  /**
   * The columns of this model's row.
   */
  public abstract ContentValues toContentValues();
}
