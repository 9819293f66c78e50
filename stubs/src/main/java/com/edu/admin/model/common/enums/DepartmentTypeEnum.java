// Stand-in for the maker's admin library (not served by any registry): department kinds.
package com.edu.admin.model.common.enums;

public enum DepartmentTypeEnum {
    CLASS
}
