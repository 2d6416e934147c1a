package com.lannedor.adapay;

public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name, namespaced by the application id com.lannedor.adapay.
     */
    public static final String JPUSH_MESSAGE="com.lannedor.adapay.permission.JPUSH_MESSAGE";
  }
}
