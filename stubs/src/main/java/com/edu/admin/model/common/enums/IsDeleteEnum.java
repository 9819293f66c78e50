// Stand-in for the maker's admin library (not served by any registry): the logical-delete flag.
package com.edu.admin.model.common.enums;

public enum IsDeleteEnum {
    Y, N
}
