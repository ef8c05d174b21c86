package unnamed;

import java.io.Serializable;

/**
 * The dashboard's badge counts from the school module: pending pick-up persons, patrol issues,
 * new class-moment messages (-1: new moments, no count) and votes to cast.
 */
public class EduCounts implements Serializable {
    private int takerCount;
    private int patrolCount;
    private int messageCount;
    private int voteCount;

    public int getTakerCount() {
        return takerCount;
    }

    public void setTakerCount(int takerCount) {
        this.takerCount = takerCount;
    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
