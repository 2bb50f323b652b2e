#!/bin/sh
# Stand-in for the app's engine (libastro_engine.so), used for tests and local runs: a template the
# build fills in (@JAVA@, @CLASSPATH@) and copies to target/native/libastro_engine.so, marked executable.
# It runs the loopback Java server in stubs/engine; the app starts it with PORT, ASTRO_BIND, ASTRO_APP_TOKEN...
exec "@JAVA@" -cp "@CLASSPATH@" engine.EngineServer "$@"
