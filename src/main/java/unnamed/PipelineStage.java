/*
 * Interface whose nested Builder collects a source ChannelId and builds a DefaultPipelineStage
 * from it.
 */
package unnamed;

public interface PipelineStage extends BridgeBase {
    final class Builder  {
        public ChannelId source;

        public Builder setSource(ChannelId source) {
            this.source = source;
            return this;
        }

        public PipelineStage build() {
            return new DefaultPipelineStage(source);
        }
    }
}
