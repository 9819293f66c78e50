// Stand-in for the maker's admin library (not served by any registry): app types by link suffix.
package com.edu.admin.model.common.enums;

import java.util.Arrays;
import java.util.List;

public enum AppTypeEnum {
    WEB("html", "htm"), ANDROID("apk"), IOS("ipa"), WINDOWS("exe"), OTHER;

    private final List<String> suffixes;

    AppTypeEnum(String... suffixes) {
        this.suffixes = Arrays.asList(suffixes);
    }

    /** The type whose suffix matches (any case); OTHER when none does. */
    public static AppTypeEnum getAppTypeBySuffix(String suffix) {
        return Arrays.stream(values()).filter(t -> suffix != null && t.suffixes.contains(suffix.toLowerCase()))
                .findFirst().orElse(OTHER);
    }
}
