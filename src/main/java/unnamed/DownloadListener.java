/*
 * Callback contract for lifecycle events on a Packet2 task (open, progress, pause, resume, finish,
 * close) and for Request2 header and request/response events.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface DownloadListener {

    void onOpen(@NonNull Packet2 task);

    void onHeader(Request2 request, String name, String value);

    void onClose(@NonNull Packet2 task);

    void onRequest(Request2 request, XmlResponse response);

    void onProgress(@NonNull Packet2 task, float network, int ram);

    void onPause(@NonNull Packet2 task);

    void onResume(@NonNull Packet2 task);

    void onFinish(@NonNull Packet2 task);

    /**
     * Gives every callback an empty body, so a listener can extend it and override only the events
     * it needs, or be passed where no notification is wanted.
     */
    class NoOpListener implements DownloadListener {
        @Override
        public void onOpen(@NonNull Packet2 task) {

        }

        @Override
        public void onHeader(Request2 request, String name, String value) {

        }

        @Override
        public void onClose(@NonNull Packet2 task) {

        }

        @Override
        public void onRequest(Request2 request, XmlResponse response) {

        }

        @Override
        public void onProgress(@NonNull Packet2 task, float network, int ram) {

        }

        @Override
        public void onPause(@NonNull Packet2 task) {

        }

        @Override
        public void onResume(@NonNull Packet2 task) {

        }

        @Override
        public void onFinish(@NonNull Packet2 task) {

        }
    }

}
