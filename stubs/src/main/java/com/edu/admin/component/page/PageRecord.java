// Stand-in for the maker's admin component library (not served by any registry): one page of rows.
package com.edu.admin.component.page;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageRecord<T> {
    private List<T> data;
    private Pagination pagination;

    /** Untyped, so that one builder serves a page of any row type. */
    public static Builder builder() {
        return new Builder();
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Pagination {
        private Integer page;
        private Integer pageSize;
        private Long total;
    }

    public static class Builder {
        private List<?> data;
        private Pagination pagination;

        public Builder data(List<?> data) {
            this.data = data;
            return this;
        }

        public Builder pagination(Pagination pagination) {
            this.pagination = pagination;
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public PageRecord build() {
            return new PageRecord(data, pagination);
        }
    }
}
