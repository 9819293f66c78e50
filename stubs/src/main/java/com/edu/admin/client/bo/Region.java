// Stand-in for the maker's admin client (not served by any registry): a province, city or district.
package com.edu.admin.client.bo;

import lombok.Data;

@Data
public class Region {
    private Integer regionCode;
    private String name;
}
