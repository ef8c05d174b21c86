package unnamed;

/**
 * Who a face-gate time group is bound for: teachers or takers (the persons who pick students up).
 */
public enum PersonType {
    teacher, taker
}
