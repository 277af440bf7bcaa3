// Stand-in for the PAX DAL device library: the PIN-pad key type (no constant is referenced).
package com.pax.dal.entity;

public enum EKeyCode {
}
