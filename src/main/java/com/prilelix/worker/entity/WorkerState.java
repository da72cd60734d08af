package com.prilelix.worker.entity;

/**
 * Activity phases of a worker; this enum holds no transition rules.
 */
public enum WorkerState {
    IDLE,       // Quieto
    FOLLOWING,  // Siguiendo al jugador
    WAITING,    // En modo espera
    WORKING,    // Trabajando
    RETURNING,  // Regresando
    RESTING,    // Descansando
    EXHAUSTED   // Agotado
}
