package com.alroro.data.filter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A filter expression, posted as the body of a query. An AggregateExpression combines its
 * SubExpressions with its OperatorType; a PropertyExpression applies its OperatorType to the
 * PropertyName with the Args. Unset values are left out of the XML.
 */
@XmlRootElement(name = "FilterExpression")
public class AlroroFilterExpression {
    private String xmlnsXsd;
    private String xmlnsXsi;
    private String type;
    private String operatorType;
    private String propertyName;
    private AlroroArgs args;
    private AlroroSubExpressions subExpressions;
    
    /**
     * Written as the xmlns:xsd declaration, which the xsd prefix of each argument's type needs.
     * Only the outermost expression sets it.
     */
    @XmlAttribute(name = "xmlns:xsd")
    public String getXmlnsXsd() {
        return xmlnsXsd;
    }
    
    public void setXmlnsXsd(String xmlnsXsd) {
        this.xmlnsXsd = xmlnsXsd;
    }
    
    /**
     * Written as the xmlns:xsi declaration, which every xsi:type below it needs. Only the
     * outermost expression sets it.
     */
    @XmlAttribute(name = "xmlns:xsi")
    public String getXmlnsXsi() {
        return xmlnsXsi;
    }
    
    public void setXmlnsXsi(String xmlnsXsi) {
        this.xmlnsXsi = xmlnsXsi;
    }
    
    @XmlAttribute(name = "xsi:type")
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    @XmlElement(name = "OperatorType")
    public String getOperatorType() {
        return operatorType;
    }
    
    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }
    
    @XmlElement(name = "PropertyName")
    public String getPropertyName() {
        return propertyName;
    }
    
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
    
    @XmlElement(name = "Args")
    public AlroroArgs getArgs() {
        return args;
    }
    
    public void setArgs(AlroroArgs args) {
        this.args = args;
    }
    
    @XmlElement(name = "SubExpressions")
    public AlroroSubExpressions getSubExpressions() {
        return subExpressions;
    }
    
    public void setSubExpressions(AlroroSubExpressions subExpressions) {
        this.subExpressions = subExpressions;
    }
}
