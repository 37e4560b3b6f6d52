/*
 * Flat holder of sixteen values, fifteen strings and one int, each with a direct getter and setter
 * and no shared logic. Because almost every value is text, CarBeanAmount included, callers must
 * convert or compare the text themselves. An unset field reads as null, except TotalPage, which
 * reads as 0.
 */
package com.solsaro.autopartswharf.vo;

public class MyInfoCarBeansVO {
    private String AreaCode;
    private String AreaName;
    /**
     * CarBeanAmount is a String, so arithmetic needs parsing first. For example,
     * Long.parseLong("120") gives 120, while null or text such as "12.5" makes parseLong throw
     * NumberFormatException.
     */
    private String CarBeanAmount;
    private String ClientId;
    private String CompanyCode;
    private String CompanyName;
    private String ContactName;
    private String ContactPhone;
    /**
     * Operator and Salesman are separate fields from OperatorName and SalesmanName, so setting one
     * of a pair does not update the other.
     */
    private String Operator;
    private String OperatorName;
    private String ProjectCode;
    private String ProjectName;
    private String Salesman;
    private String SalesmanName;
    /**
     * TotalPage is a primitive int, and 0 is both its unset value and a valid count, so a caller
     * cannot tell the two apart.
     */
    private int TotalPage;
    /**
     * The field is spelled UserID, so its accessors are getUserID and setUserID, unlike the UserId
     * spelling in other holders. A name-based mapper matches this exact spelling.
     */
    private String UserID;

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getCarBeanAmount() {
        return CarBeanAmount;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public String getOperator() {
        return Operator;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getSalesman() {
        return Salesman;
    }

    public String getSalesmanName() {
        return SalesmanName;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public String getUserID() {
        return UserID;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setCarBeanAmount(String CarBeanAmount) {
        this.CarBeanAmount = CarBeanAmount;
    }

    public void setClientId(String ClientId) {
        this.ClientId = ClientId;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public void setOperatorName(String OperatorName) {
        this.OperatorName = OperatorName;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public void setSalesman(String Salesman) {
        this.Salesman = Salesman;
    }

    public void setSalesmanName(String SalesmanName) {
        this.SalesmanName = SalesmanName;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
