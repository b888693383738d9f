#!/usr/bin/env bash
# Starts the stand-ins of this folder on loopback, points the environment at them, runs the given
# command (e.g. `mvn verify`, or `java -jar target/quarkus-app/quarkus-run.jar`) and stops them.
# - ContainerEngineStub: a stand-in container engine (DOCKER_HOST) for the documentation database
#   of quarkus_searchDocs; it needs PostgreSQL 15 with pgvector (scripts/install-prerequisites.sh).
# - ExtensionRegistryStub: a stand-in Quarkus extension registry, written into
#   ~/.quarkus/config.yaml for the run (an existing file is put back afterwards).
# Their output goes to stubs/target/*.log. Needs Maven 3.9 on the PATH.
set -euo pipefail
stubs=$(cd "$(dirname "$0")" && pwd)
mvn -B -q -f "$stubs/pom.xml" package -DskipTests >&2
cp="$stubs/target/classes:$stubs/target/dependency/*"
free_port() { python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])'; }
engine_port=$(free_port)
registry_port=$(free_port)
java -cp "$cp" stubs.ContainerEngineStub "$engine_port" "$stubs/docs" \
  "ghcr.io/quarkusio/chappie-ingestion-quarkus:latest" > "$stubs/target/container-engine.log" 2>&1 &
engine_pid=$!
java -cp "$cp" stubs.ExtensionRegistryStub "$registry_port" "$stubs/registry-platforms.txt" \
  > "$stubs/target/extension-registry.log" 2>&1 &
registry_pid=$!

config="$HOME/.quarkus/config.yaml"
mkdir -p "$HOME/.quarkus"
[ -f "$config" ] && mv "$config" "$config.before-stubs"
cleanup() {
  kill "$engine_pid" "$registry_pid" 2>/dev/null || true
  wait "$engine_pid" "$registry_pid" 2>/dev/null || true
  rm -f "$config"
  [ -f "$config.before-stubs" ] && mv "$config.before-stubs" "$config"
  return 0
}
trap cleanup EXIT
cat > "$config" <<YAML
registries:
  - stub.registry:
      maven:
        repository:
          url: http://127.0.0.1:$registry_port/maven
YAML
# the registry client caches the catalog of a registry id in the local Maven repository
rm -rf "$HOME/.m2/repository/registry/stub"

export DOCKER_HOST="tcp://127.0.0.1:$engine_port"
export TESTCONTAINERS_RYUK_DISABLED=true
export TESTCONTAINERS_REUSE_ENABLE=true
for _ in $(seq 50); do
  grep -q listening "$stubs/target/container-engine.log" && grep -q listening "$stubs/target/extension-registry.log" && break
  sleep 0.2
done
"$@"
