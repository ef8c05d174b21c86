package unnamed;

/**
 * Walks the positions 0 to length-1 of a sequence and returns -1 whenever first, last, next or
 * previous would fall outside that range. The nested bounded implementation derives every answer
 * from a fixed length. For length 3, first is 0, last is 2, next after 2 is -1 and previous before
 * 0 is -1; a length of 0 or less makes both first and last -1. Previous checks only the lower
 * bound, so with length 3, stepping back from 10 gives 9.
 */
public interface IndexNavigator {
        int getFirstIndex();
        int getLastIndex();

        int getNextIndex(int fromIndex);
        int getPreviousIndex(int fromIndex);

        int getLength();


        final class BoundedIndexNavigator implements IndexNavigator{
            public final int length;

            public BoundedIndexNavigator(int length){
                this.length = length;
            }

            @Override
            public int getNextIndex(int currentIndex) {
                int next = currentIndex + 1;
                if(next >= length){
                    return -1;
                } else {
                    return next;
                }
            }

            @Override
            public int getPreviousIndex(int currentIndex) {
                int previous = currentIndex - 1;
                if(previous >= 0){
                    return previous;
                } else {
                    return -1;
                }
            }

            @Override
            public int getFirstIndex() {
                if(length > 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

            @Override
            public int getLastIndex() {
                if(length > 0){
                    return length - 1;
                } else {
                    return -1;
                }
            }

            @Override
            public int getLength() {
                return length;
            }
        }
    }
