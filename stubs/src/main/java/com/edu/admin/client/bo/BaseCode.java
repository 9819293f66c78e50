// Stand-in for the maker's admin client (not served by any registry): one entry of a base-code table.
package com.edu.admin.client.bo;

import lombok.Data;

@Data
public class BaseCode {
    private String codeType;
    private String code;
    private String name;
}
