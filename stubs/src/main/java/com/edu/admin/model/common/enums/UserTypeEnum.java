// Stand-in for the maker's admin library (not served by any registry): user type codes.
package com.edu.admin.model.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum UserTypeEnum {
    USER_TYPE_01("01"), USER_TYPE_02("02"), USER_TYPE_04("04"), USER_TYPE_05("05"), USER_TYPE_06("06"),
    USER_TYPE_07("07"), USER_TYPE_08("08"), USER_TYPE_09("09"), USER_TYPE_10("10"), USER_TYPE_11("11"),
    USER_TYPE_99("99");

    private final String code;
}
