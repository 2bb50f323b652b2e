#!/bin/sh
# Stand-in for the app's engine (libastro_engine.so), used for tests and local runs. A template: the
# build fills in the java command and class path below, copies it to target/native/libastro_engine.so
# and marks it executable. It runs the loopback Java server in stubs/engine (engine.EngineServer).
exec "@JAVA@" -cp "@CLASSPATH@" engine.EngineServer "$@"
