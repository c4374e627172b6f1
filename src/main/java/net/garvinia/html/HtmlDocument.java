package net.garvinia.html;

public class HtmlDocument {

    private String lang;
    private HtmlHeadElement headElement;
    private HtmlBodyElement bodyElement;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return this.lang;
    }

    public HtmlHeadElement getHead() {
        return this.headElement;
    }

    public HtmlBodyElement getBody() {
        return this.bodyElement;
    }

    public String create() {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html>");
        return builder.toString();
    }
}
