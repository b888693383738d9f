#!/usr/bin/env bash
# Installs what the tests and the stand-ins in stubs/ need on a Debian machine:
# - Maven 3.9 from Maven Central (the Quarkus create goal refuses Maven 3.8), under ~/.local;
#   put its bin/ on the PATH: export PATH="$HOME/.local/apache-maven-3.9.9/bin:$PATH"
# - PostgreSQL 15 and pgvector, built from Debian's source package (the stand-in container
#   engine runs the documentation database on them).
set -euo pipefail
MAVEN_VERSION=3.9.9
MAVEN_DIR="$HOME/.local/apache-maven-$MAVEN_VERSION"
PG_CONFIG=/usr/lib/postgresql/15/bin/pg_config
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO=sudo

if ! command -v curl >/dev/null || ! command -v unzip >/dev/null || ! command -v python3 >/dev/null \
    || [ ! -x "$PG_CONFIG" ] || [ ! -f /usr/share/postgresql/15/extension/vector.control ]; then
  echo "deb-src http://deb.debian.org/debian trixie main" | $SUDO tee /etc/apt/sources.list.d/trixie-src.list >/dev/null
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq curl unzip python3 make gcc postgresql-15 postgresql-server-dev-15 >/dev/null
fi

if [ ! -f /usr/share/postgresql/15/extension/vector.control ]; then
  work=$(mktemp -d)
  chmod 755 "$work"
  (cd "$work" && apt-get source --download-only pgvector >/dev/null \
    && tar xzf pgvector_*.orig.tar.gz && cd pgvector-*/ \
    && make -s PG_CONFIG="$PG_CONFIG" && $SUDO make -s install PG_CONFIG="$PG_CONFIG")
  rm -rf "$work"
fi

if [ ! -x "$MAVEN_DIR/bin/mvn" ]; then
  mkdir -p "$HOME/.local"
  curl -sSfL -o /tmp/apache-maven.zip \
    "https://repo.maven.apache.org/maven2/org/apache/maven/apache-maven/$MAVEN_VERSION/apache-maven-$MAVEN_VERSION-bin.zip"
  unzip -qo /tmp/apache-maven.zip -d "$HOME/.local"
fi
