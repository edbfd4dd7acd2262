package com.alroro.data.filter;

/**
 * Paging and sorting for a query. These values go in the URL query string, not in the XML body;
 * any of them may be null to leave it out.
 */
public class AlroroFilterParams {
    private final Integer querySize;
    private final Integer queryPage;
    private final String sortProperty;
    private final SortDirection sortDirection;
    
    public AlroroFilterParams(Integer querySize, Integer queryPage, String sortProperty, SortDirection sortDirection) {
        this.querySize = querySize;
        this.queryPage = queryPage;
        this.sortProperty = sortProperty;
        this.sortDirection = sortDirection;
    }
    
    public Integer getQuerySize() {
        return querySize;
    }
    
    public Integer getQueryPage() {
        return queryPage;
    }
    
    public String getSortProperty() {
        return sortProperty;
    }
    
    public SortDirection getSortDirection() {
        return sortDirection;
    }
    
    public enum SortDirection {
        ASCENDING("Ascending"), DESCENDING("Descending");
        
        private final String name;
        
        SortDirection(String name) {
            this.name = name;
        }
        
        /**
         * The value of the sort_direction query parameter.
         */
        public String getName() {
            return name;
        }
    }
}
