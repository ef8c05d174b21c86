/*
 * Declares a request type with a nested builder that defaults to path "/", an empty query and
 * enabled set to false. Only path has a setter.
 */
package unnamed;

public interface Request extends BridgeBase {
	
	final class Builder {
		public String path;
		public String query;
		public boolean enabled;
		
		public Builder() {
			path = "/";
			query = "";
			enabled = false;
		}
		
		public Builder setPath(String path) {
			this.path = path;
			return this;
		}
		
		public Request build() {
			return new RequestImpl(path, query, enabled);
		}
	}
}
