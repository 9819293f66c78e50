// Stand-in for the maker's admin component library (not served by any registry): paging fields of a request.
package com.edu.admin.component.page;

import lombok.Data;

@Data
public class ParamPageDTO {
    private Integer page = 1;
    private Integer pageSize = 10;
}
