package net.garvinia.html;

public class HtmlBodyElement extends HtmlComponent {
    
}
