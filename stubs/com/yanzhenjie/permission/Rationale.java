// Stand-in for the AndPermission library's Rationale (com.yanzhenjie.permission.Rationale):
// the app calls none of its members.
package com.yanzhenjie.permission;

/**
 * Empty here; the library's Rationale declares cancel() and resume().
 */
public interface Rationale {
}
