/*
 * HTML component whose getTagName override gives the tag name head.
 */
package net.garvinia.html;

public class HtmlHeadElement extends HtmlComponent {

    @Override
    protected String getTagName() {
        return "head";
    }
}
