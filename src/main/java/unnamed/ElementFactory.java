package unnamed;

public interface ElementFactory {

	ChannelId createElement(ChannelId leader, String leaderId, String elementName);

	String getName();
}
