package unnamed;

/** Steps of programming a node: stop the application, erase, send the data, wait for the end. */
public enum ProgramState {
    Idle,
    Stop,
    Erase,
    Prog,
    WaitOk
}
