/*
 * Holds custom permission names as string constants, each prefixed with the application package,
 * so code can refer to them without retyping the literals.
 */
package com.netease.yzs;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.netease.yzs.permission.C2D_MESSAGE";
    /**
     * Unlike the others, this name has an extra push segment after the package prefix.
     */
    public static final String MESSAGE = "com.netease.yzs.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.netease.yzs.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.netease.yzs.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.netease.yzs.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.netease.yzs.permission.PUSH_WRITE_PROVIDER";
    public static final String ngpush = "com.netease.yzs.permission.ngpush";
  }
}
