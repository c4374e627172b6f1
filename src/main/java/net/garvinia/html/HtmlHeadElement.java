package net.garvinia.html;

public class HtmlHeadElement extends HtmlComponent {

}
