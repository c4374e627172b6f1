package net.garvinia.html;

public class HtmlDivElement extends HtmlComponent {
    
}
