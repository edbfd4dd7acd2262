/*
 * JAXB-bound holder that nests filter expressions: each AlroroFilterExpression in the list maps to
 * its own FilterExpression element, so an expression can contain child expressions.
 */
package com.alroro.data.filter;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AlroroSubExpressions {
    private List<AlroroFilterExpression> filterExpressions;
    
    @XmlElement(name = "FilterExpression")
    public List<AlroroFilterExpression> getFilterExpressions() {
        return filterExpressions;
    }
    
    public void setFilterExpressions(List<AlroroFilterExpression> filterExpressions) {
        this.filterExpressions = filterExpressions;
    }
}
